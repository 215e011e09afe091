<h2>Số chủ đạo 6</h2>
