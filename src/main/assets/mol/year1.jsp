<h2>Số chủ đạo 1</h2>
