<h2>Số chủ đạo 8</h2>
