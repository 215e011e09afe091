<h2>Số chủ đạo 3</h2>
